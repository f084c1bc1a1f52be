/*
 * Holds home screen state: a settable theme color exposed as a StateFlow and the signed-in user's
 * name as a Flow.
 */
package com.fenreno.timetable.app.ui.home.activity

import android.content.Context
import androidx.lifecycle.ViewModel
import com.fenreno.color.material.MaterialColor
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import de.fenreno.cloudapi.helper.account.AccountService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class HomeViewModel : ViewModel() {

    @Inject
    lateinit var accountService: AccountService

    /**
     * Injection runs at construction, before accountService is first read.
     */
    init {
        StundenplanApplication.component.inject(this)
    }

    private val colorStateFlow = MutableStateFlow<MaterialColor?>(null)

    val colorFlow: StateFlow<MaterialColor?>
        get() = colorStateFlow.asStateFlow()

    fun setColor(color: MaterialColor?) {
        // tryEmit never fails on a MutableStateFlow, and an equal value is not re-emitted.
        colorStateFlow.tryEmit(color)
    }

    fun loginNameFlow(context: Context): Flow<String> {
        return accountService.basicAuth.map {
            // A null basicAuth shows the sign-in label instead.
            it?.userName ?: context.getString(R.string.sign_in)
        }
    }

}
