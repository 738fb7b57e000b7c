/*
 * Click handler that forwards every click on its view to the create activity's submit routine.
 */
package com.sysanor.main.ui.individual;

import android.view.View;

final class CreateClickListener
    implements android.view.View.OnClickListener
{
    final IndividualCreateActivity activity;

    CreateClickListener(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onSubmit();
    }
}
