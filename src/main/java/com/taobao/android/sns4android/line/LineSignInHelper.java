/*
 * Starts the LINE SDK login screen from a fragment's activity and turns the returned result into
 * an SNSSignInAccount for the inherited snsSignInListener. signIn(Fragment) has to run first: it
 * launches the login intent under REQUEST_CODE, and the host then forwards its onActivityResult
 * here, where only that request code is handled. One static instance is kept through create, so
 * the client ID given on the first call is the one used for every later sign-in.
 */
package com.taobao.android.sns4android.line;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.TLogAdapter;
import com.ali.user.mobile.login.model.SNSSignInAccount;
import com.ali.user.mobile.utils.NetworkUtil;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;
import com.taobao.android.sns4android.google.R;

public class LineSignInHelper extends SNSSignInAbstractHelper {

    private static String TAG = "login.line";

    private static String SNS_TYPE = "Line";

    private String mClientID;

    private static final int REQUEST_CODE = 9002;

    /**
     * Shared instance set by the first create call; create is synchronized on the class, so two
     * threads cannot both build one.
     */
    private static LineSignInHelper mLineSignInHelper;

    /**
     * Later calls return the existing instance and ignore their argument, e.g. create("a")
     * followed by create("b") still logs in with "a".
     */
    public static synchronized LineSignInHelper create(String clientID) {

        if (mLineSignInHelper == null) {
            mLineSignInHelper = new LineSignInHelper(clientID);
        }

        return mLineSignInHelper;
    }

    private LineSignInHelper(String clientID) {
        TLogAdapter.i(TAG, "clientID -> " + clientID);
        mClientID = clientID;
    }

    @Override
    public void signIn(Activity activity) {}

    @Override
    public void signIn(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // A fragment detached from its activity cannot start the login screen, so the call returns
        // without notifying the listener.
        if(activity == null){
            return;
        }
        // When there is no network the SDK is never launched; the listener gets code -1 and the
        // localized network error text instead.
        if(!NetworkUtil.isNetworkConnected()){
            if(snsSignInListener != null){
                snsSignInListener.onError(SNS_TYPE, -1, DataProviderFactory.getApplicationContext().getString(R.string.aliuser_network_error));
            }
            return;
        }
        // Failures while building or starting the intent are only printed, and no listener
        // callback fires in that case.
        try {
            Intent intent = LineLoginApi.getLoginIntent(activity, mClientID);
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        TLogAdapter.i(TAG, "onActivityResult,requestCode = " + requestCode + ", resultCode: " + resultCode + ", data" +data);
        
        // Results for other request codes are ignored, so this helper can share the host's result
        // dispatch with other components.
        if (requestCode == REQUEST_CODE) {

            LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);

            // Handle results
            switch (loginResult.getResponseCode()) {
                case SUCCESS:
                    
                    LineCredential lineCredential = loginResult.getLineCredential();
                    LineProfile lineProfile = loginResult.getLineProfile();

                    // The access token string becomes the account token and the LINE user ID
                    // becomes userId; snsType marks the account as coming from this helper.
                    String token = lineCredential.getAccessToken().getAccessToken();

                    SNSSignInAccount account = new SNSSignInAccount();
                    account.token = token;
                    account.snsType = SNS_TYPE;
                    account.userId = lineProfile.getUserId();

                    if (snsSignInListener != null) {
                        snsSignInListener.onSucceed(account);
                    }

                    break;

                case CANCEL:
                    if (snsSignInListener != null) {
                        snsSignInListener.onCancel(SNS_TYPE);
                    }

                    break;

                // Any response code other than SUCCESS or CANCEL is reported with code -2 and the
                // SDK error data as text, which keeps it apart from the -1 network failure.
                default:
                    if (snsSignInListener != null) {
                        snsSignInListener.onError(SNS_TYPE, -2, loginResult.getErrorData().toString());
                    }

                    break;

            }
        }

    }

    @Override
    public void signOut(Activity activity) {
    }

    @Override
    public void signOut(Fragment fragment) {
    }
}
