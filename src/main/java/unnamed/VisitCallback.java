/*
 * Handles the server's reply to SetupVisitJob's visit request. On success, a non-blank visit hash
 * becomes the interceptor's visit token, is saved to preferences and updates the visit refresh
 * timer. The visitor hash and country id are saved only when present and non-blank. A failure is
 * only logged, leaving the stored tokens unchanged.
 */
package unnamed;

import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.SetupVisitJob;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the visit, visitor and country returned by the server.
 */
public class VisitCallback implements Callback<Visit> {

    final SetupVisitJob job;

    public VisitCallback( SetupVisitJob job ) {
        this.job = job;
    }

    @Override
    public void success( Visit visit, Response response ) {
        handleVisit( visit, response );
    }

    public void handleVisit( Visit visit, Response response ) {
        // Without a non-blank hash the whole reply is ignored, so the visitor and country are not
        // saved either, even if present.
        if ( visit != null && StringUtils.isNotBlank( visit.getHash() ) ) {
            UdemyAPIRequestInterceptor.visitToken = visit.getHash();
            job.application.addToSharedPref( Constants.VISIT_TOKEN_KEY, UdemyAPIRequestInterceptor.visitToken );
            SetupVisitJob.updateVisitRefreshTimer( job.application );
            // An absent or blank visitor hash keeps the previous visitor token in place.
            if ( visit.getVisitor() != null && StringUtils.isNotBlank( visit.getVisitor().getHash() ) ) {
                UdemyAPIRequestInterceptor.visitorToken = visit.getVisitor().getHash();
                job.application.addToSharedPref( Constants.VISITOR_TOKEN_KEY, UdemyAPIRequestInterceptor.visitorToken );
            }
            if ( visit.getCountry() != null && StringUtils.isNotBlank( visit.getCountry().getId() ) ) {
                job.application.addToSharedPref( Constants.USER_COUNTRY_KEY, visit.getCountry().getId() );
            }
        }
    }

    @Override
    public void failure( RetrofitError error ) {
        L.e( error );
    }
}
