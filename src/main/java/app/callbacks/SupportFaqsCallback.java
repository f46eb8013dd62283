/*
 * Receives network results for the support FAQs screen and hands each one to the UI thread as a
 * ResponseTask3 of kind 19, passing status, message, body and success unchanged.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivitySupportFaqs;

import app.network.ResponseCallback;

public final class SupportFaqsCallback implements ResponseCallback {

    public final ActivitySupportFaqs faqs;

    public SupportFaqsCallback(ActivitySupportFaqs activitySupportFaqs) {
        this.faqs = activitySupportFaqs;
    }


    @Override
    public void onResult(String status, String message, String body, boolean success) {


        faqs.getClass();

        faqs.runOnUiThread(new ResponseTask3(faqs, success, status, message, body, 19));

    }

}
