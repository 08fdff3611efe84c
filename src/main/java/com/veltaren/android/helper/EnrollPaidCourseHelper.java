/*
 * Enrolls the signed-in user in a paid course after a store purchase: it loads the stored course,
 * derives country, currency and total price, sends them with the order, coupon, credit and promo
 * details to the enrollment API, saves the returned course as one of the user's courses and
 * consumes the purchase. The outcome, success or failure, is reported by posting a
 * CourseEnrollCompleteEvent.
 */
package com.veltaren.android.helper;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EnrollPaidCourseHelper {
    @Inject
    UdemyAPI.UdemyAPIClient apiClient;
    @Inject
    PaymentController paymentController;
    @Inject
    EventBus          eventBus;
    @Inject
    CourseModel       courseModel;
    @Inject
    UdemyApplication  application;

    public EnrollPaidCourseHelper() {
        // Fields are filled from the application's object graph here, so they are set before any
        // method runs.
        UdemyApplication.getObjectGraph().inject(this);
    }

    public void enrollToCourse(final String purchaseToken, final String orderId, final long courseId, final long couponId,
                               final String couponCode, final String creditToken, final String promoCode) {
        Boolean enrollComplete = false;
        String errorMsg = "";
        try {
            Course course = courseModel.load(courseId);
            String countryCode = application.getStringFromSharedPref(Constants.USER_COUNTRY_KEY);
            if (StringUtils.isBlank(countryCode)) {
                countryCode = "US"; //fail safe
            }
            String currencyCode = course.getLocalPriceCurrencyCode();
            if (StringUtils.isBlank(currencyCode)) {
                currencyCode = "USD"; //fail safe
            }
            // Prices are stored in millionths of the currency unit: 19990000 micros gives 19.99.
            // With no stored price the total sent is 0.
            Float totalAmount = 0f;
            if (course.getLocalPriceAmountMicros() != null) {
                totalAmount = course.getLocalPriceAmountMicros().longValue() / 1000000f;
            }
            Course enrolledCourse =
                    apiClient.enrollPaidCourse(courseId, orderId, couponId, couponCode, creditToken,
                            totalAmount, currencyCode, countryCode, promoCode);
            enrolledCourse.setIsMyCourse(true);
            courseModel.saveMyCourse(enrolledCourse);
            if (enrolledCourse != null) {
                paymentController.consume(purchaseToken, orderId);
            }
            enrollComplete = true;
        } catch (Throwable t) {
            L.e(t);
            errorMsg = t.getMessage();
        } finally {
            // Posted from finally, so a listener waiting on this course hears back whether or not
            // enrollment succeeded.
            eventBus.post(new CourseEnrollCompleteEvent(courseId, enrollComplete, errorMsg));
        }
    }
}
