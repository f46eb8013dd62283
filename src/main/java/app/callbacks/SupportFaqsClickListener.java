/*
 * Handles clicks on the FAQs screen: kind 0 closes it, kind 1 empties the search field and then
 * reloads, and any other kind reloads without touching the field.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportFaqs;

public final class SupportFaqsClickListener implements View.OnClickListener {

    public final int kind;

    public final ActivitySupportFaqs faqs;

    public SupportFaqsClickListener(ActivitySupportFaqs activitySupportFaqs, int i10) {
        this.kind = i10;
        this.faqs = activitySupportFaqs;
    }


    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:


                faqs.finish();

                break;


            case 1:

                // The field is emptied before loadFaqs is called.
                faqs.searchInput.setText("");

                faqs.loadFaqs();

                break;


            default:


                faqs.loadFaqs();

                break;
        }


    }


}
