/*
 * Adapts the ApiClient result of the review request to a FeedbackCallback. Errors go through
 * notifyFeedbackFailure, which logs and calls onFailed. Any response counts as success whatever
 * its body.
 */
package com.jaltanix.customadstimer;

import logging.ApiClient;
import logging.LogUtil;

class ReviewSubmitCallback extends ApiClient.ApiCallback {

    final AppDataUtils.FeedbackCallback callback;

    ReviewSubmitCallback(AppDataUtils.FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error, String msgType) {
        super.onError(error, msgType);
        AppDataUtils.notifyFeedbackFailure(callback, "Api calling failed. " + error);
    }

    @Override
    public void onResponse(String msg, String msgType) {
        super.onResponse(msg, msgType);
        LogUtil.log("UserFeedback", "feedback sent successfully.");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
