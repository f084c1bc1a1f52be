/*
 * Epoxy item that shows a sign-in button which navigates to the login screen. The constructor is
 * private, so instances come from create. create wraps the navigation in a click listener, and
 * bind attaches that listener to the button found through view binding.
 */
package com.fenreno.timetable.app.components.epoxy

import android.view.View
import android.view.ViewParent
import androidx.navigation.NavController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.SignInModelBinding

class SignInEpoxyModel private constructor(private val onClickListener: View.OnClickListener) : EpoxyModelWithHolder<SignInEpoxyModel.SignInHolder>() {

    init {
        // The ID comes from the listener's hash code, so it depends on which listener instance the
        // model holds rather than on any content.
        id(onClickListener.hashCode().toLong())
    }

    companion object {
        fun create(navController: NavController): SignInEpoxyModel {
            return SignInEpoxyModel(
                    View.OnClickListener {
                        navController.navigate(R.id.loginFragment)
                    })
        }
    }

    override fun createNewHolder(parent: ViewParent): SignInHolder {
        return SignInHolder()
    }

    override fun bind(holder: SignInHolder) {
        super.bind(holder)
        holder.binding.button.setOnClickListener(onClickListener)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.sign_in_model
    }

    class SignInHolder : EpoxyHolder() {
        lateinit var binding: SignInModelBinding

        override fun bindView(itemView: View) {
            // View binding looks up the button from the inflated item view.
            binding = SignInModelBinding.bind(itemView)
        }

    }
}
