/*
 * Runs a SafetyNet attestation request after a random delay and sends a local broadcast when the
 * injected checker reports success. onCreate builds a root component and injects the parser and
 * checker. onHandleIntent loads the API key, gets the broadcast manager and schedules the first
 * request. A successful attestation is parsed from its JWS result and handed to the checker, with
 * this service as the callback. A failed one goes to the checker's error handler. The checker
 * answers through onSuccess, which broadcasts, or onRetry, which schedules another request after
 * the retry delay.
 */
package com.evsato.lio.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.safetynet.SafetyNetChecker;
import com.evsato.lio.safetynet.SafetyNetResponse;
import com.evsato.lio.safetynet.SafetyNetResponseParser;

import java.security.SecureRandom;
import java.util.Random;

public class RootDetectorService extends IntentService implements SafetyNetChecker.SafetyNetCheckerCallback {
  /**
   * Delays are in milliseconds, as Handler.postDelayed expects.
   */
  private final int minDelay = 2000;
  private final int maxDelay = 10000;
  private final int retryDelay = 1000;
  private String apiKey = "";
  /**
   * new Handler() binds to the looper of the thread that constructs the service. Posted
   * attestation requests therefore run there, not on the worker thread of onHandleIntent.
   */
  private final Handler handler = new Handler();
  private final Intent rootDetectedIntent = new Intent("com.evsato.lio.services.ROOTDETECTION");
  /**
   * Both values are fixed per service instance, so every retry reuses the same nonce.
   */
  private final int initialDelay;
  private final byte[] nonce;

  SafetyNetResponseParser safetyNetResponseParser;

  SafetyNetChecker safetyNetChecker;

  private LocalBroadcastManager localBroadcastManager;

  public RootDetectorService() {
    super(RootDetectorService.class.getName());
    // Field initializers run before this constructor body, so randomDelay sees minDelay and
    // maxDelay already set.
    initialDelay = randomDelay();
    nonce = generateNonce();
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, RootDetectorService.class);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ApplicationComponent applicationComponent = ((AppApplication) getApplication()).getAppComponent();
    RootComponent rootComponent = DaggerRootComponent.builder().applicationComponent(applicationComponent).build();
    rootComponent.inject(this);
  }


  private int randomDelay() {
    Random random = new Random();
    int maxDiff = maxDelay - minDelay;
    // nextInt(8000) returns 0 to 7999, so the result falls between 2000 and 9999 ms.
    return minDelay + random.nextInt(maxDiff);
  }


  private byte[] generateNonce() {
    SecureRandom secureRandom = new SecureRandom();
    // The nonce is 16 bytes from SecureRandom and is sent with each attestation call.
    byte[] nonce = new byte[16];
    secureRandom.nextBytes(nonce);
    return nonce;
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // apiKey and localBroadcastManager are set only here, so requestAttestation and
    // broadcastRootDetected rely on onHandleIntent having run first.
    apiKey = getResources().getString(R.string.attest_api_key);
    localBroadcastManager = LocalBroadcastManager.getInstance(this);
    handler.postDelayed(() -> requestAttestation(), initialDelay);
  }


  final void requestAttestation() {
    Task<SafetyNetApi.AttestationResponse> task = SafetyNet.getClient(this).attest(nonce, apiKey);
    task.addOnSuccessListener((OnSuccessListener<SafetyNetApi.AttestationResponse>) attestationResponse -> {
      SafetyNetResponse safetyNetResponse = parseResponse(attestationResponse.getJwsResult());
      safetyNetChecker.handleResponse(safetyNetResponse, this);
    });
    // On failure, the checker decides what to do next through its onRequestError callback.
    task.addOnFailureListener(e -> safetyNetChecker.onRequestError(this));
  }

  private SafetyNetResponse parseResponse(String jwsResult) {
    return safetyNetResponseParser.parse(jwsResult);
  }

  @Override
  public void onSuccess() {
    broadcastRootDetected();
  }

  @Override
  public void onRetry() {
    // A retry reuses this instance's nonce and API key and waits the fixed 1000 ms retry delay.
    handler.postDelayed(() -> requestAttestation(), retryDelay);
  }

  private void broadcastRootDetected() {
    // The broadcast stays inside the app, and its action string is the intent built at field
    // initialization.
    localBroadcastManager.sendBroadcast(rootDetectedIntent);
  }
}
