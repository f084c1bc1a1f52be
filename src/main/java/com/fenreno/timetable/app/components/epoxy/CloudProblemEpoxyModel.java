/*
 * Epoxy list model that shows a cloud error by displaying the fully qualified class name of the
 * given Throwable and attaching the given click listener to its button. Epoxy calls
 * createNewHolder to get a holder, which binds the inflated cloud_problem_model layout, and then
 * calls bind, which fills that binding from the model's two fields.
 */
package com.fenreno.timetable.app.components.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.CloudProblemModelBinding;

public class CloudProblemEpoxyModel extends EpoxyModelWithHolder<CloudProblemEpoxyModel.CloudProblemHolder> {

    private final View.OnClickListener clickListener;
    private final Throwable error;

    public CloudProblemEpoxyModel(Throwable error, View.OnClickListener clickListener) {
        // The id comes from the listener's hash code, so two models built with the same listener
        // share an id whatever their errors, and a null listener throws here.
        id(clickListener.hashCode());
        this.clickListener = clickListener;
        this.error = error;
    }

    @Override
    protected CloudProblemHolder createNewHolder(ViewParent parent) {
        return new CloudProblemHolder();
    }

    @Override
    public void bind(CloudProblemHolder holder) {
        super.bind(holder);
        holder.binding.button.setOnClickListener(clickListener);
        // Only the exception's class name is shown, not its message, and a null error throws here.
        holder.binding.errorText.setText(error.getClass().getName());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.cloud_problem_model;
    }

    public static class CloudProblemHolder extends EpoxyHolder {
        /**
         * Set in bindView when Epoxy attaches the item view, and read by bind afterwards.
         */
        private CloudProblemModelBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = CloudProblemModelBinding.bind(itemView);
        }
    }
}
