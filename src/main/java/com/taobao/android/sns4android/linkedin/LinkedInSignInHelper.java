/*
 * Runs the LinkedIn SDK authorization for an activity and reports the outcome to snsSignInListener
 * as an SNSSignInAccount that carries the session's access token. signIn(Fragment) delegates to
 * signIn(Activity), which stores the activity, clears the current SDK session and then initializes
 * a new one with the requested scopes. The stored activity lets onActivityResult pass results on
 * to LISessionManager, and results that arrive before any signIn are dropped. Both sign-out
 * methods clear the same application-wide SDK session, and the outcome of each authorization is
 * also sent as a UserTrackAdapter event.
 */
package com.taobao.android.sns4android.linkedin;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.model.SNSSignInAccount;
import com.linkedin.platform.LISession;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;

import java.util.Properties;

public class LinkedInSignInHelper extends SNSSignInAbstractHelper{

    public final static String SNS_TYPE = "LinkedIn";
    public static String TAG = "login.LinkedInSignInHelper";
    
    /**
     * Activity from the most recent signIn; the SDK result handler in onActivityResult needs it.
     */
    private Activity mActivity;
    
    /**
     * Each call builds a new helper, so the stored activity and listener belong to that instance
     * alone.
     */
    public static LinkedInSignInHelper create(){
        return new LinkedInSignInHelper();
    }
    

    private LinkedInSignInHelper() {

    }
    
    @Override
    public void signIn(Fragment fragment) {
        // A null fragment, or one detached from its activity, is ignored and no callback fires.
        if(fragment != null && fragment.getActivity() != null){
            signIn(fragment.getActivity());
        }
    }

    @Override
    public void signIn(Activity activity) {
        
        if(activity == null){
            return;
        }       
        
        UserTrackAdapter.sendControlUT("ICBU_Page_Extent_LinkedIn", "Btn_Login");
        
        mActivity = activity;
        
        // The old session is cleared first, so the session read in onAuthSuccess is the one that
        // this init produced.
        signOut(activity);
        
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).init(activity, buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                Properties properties = new Properties();
                properties.setProperty("result", "T");
                UserTrackAdapter.sendUT("ICBU_Page_Extent_LinkedIn", "GetAuthKey_Result", properties);
                
                if (snsSignInListener != null) {
                    SNSSignInAccount account = new SNSSignInAccount();
                    account.snsType = SNS_TYPE;
                    // The token is read back from the shared session manager after success; if
                    // there is no session the account is still reported, with a null token.
                    LISession session = LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).getSession();
                    if(session != null){
                        account.token = session.getAccessToken().getValue();
                    }
                    snsSignInListener.onSucceed(account);
                }
            }

            @Override
            public void onAuthError(LIAuthError error) {
                Properties properties = new Properties();
                properties.setProperty("result", "F");
                // A null error is sent as an empty string to both the tracking call and the
                // listener, so neither of them gets null text.
                UserTrackAdapter.sendUT("ICBU_Page_Extent_LinkedIn", "GetAuthKey_Result",
                        error == null ? "" : error.toString(), properties);
                
                if (snsSignInListener != null) {
                    snsSignInListener.onError(SNS_TYPE, -1, error == null ? "" : error.toString());
                }
            }
        }, true);
    }

    @Override
    public void signOut(Activity activty) {
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).clearSession();
    }

    @Override
    public void signOut(Fragment fragment) {
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).clearSession();
    }

    private static Scope buildScope() {
        // Asks for email, basic profile and share permissions in a single scope.
        return Scope.build(Scope.R_EMAILADDRESS, Scope.R_BASICPROFILE, Scope.W_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only after signIn has stored an activity; before that they are
        // dropped.
        if(mActivity != null) {
            LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }


}
