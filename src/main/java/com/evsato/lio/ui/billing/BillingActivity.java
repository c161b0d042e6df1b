/*
 * Hosts the in-app purchase screen. On creation it injects its dependencies, then puts a
 * consumable-products fragment into the layout container and keeps a reference to it. That
 * reference carries activity results to the fragment and lets the back button ask the fragment
 * whether leaving is allowed.
 */
package com.evsato.lio.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsFragment;

public class BillingActivity extends BaseActivity {

  /**
   * Set by showConsumableProducts to the fragment it placed; stays null until onCreate has called
   * that method.
   */
  private Fragment currentFragment;

  public static Intent newIntent(Context context) {
    return new Intent(context, BillingActivity.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the fragment is created, so injected members are set when the screen
    // is first shown.
    initInjector();
    showConsumableProducts();
  }

  private void initInjector() {
    DaggerUIComponent.builder().uIModule(new UIModule(findViewById(android.R.id.content), this))
        .applicationComponent(getApplicationComponent())
        .build().inject(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_billing;
  }

  public void showConsumableProducts() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    currentFragment = ConsumableProductsFragment.newInstance();
    transaction.replace(R.id.layout_container, currentFragment);
    transaction.commit();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Activity results arrive here first; passing them on lets the fragment handle the result of
    // the purchase flow it started.
    if (currentFragment != null) {
      currentFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    // If the fragment allows leaving, the caller gets RESULT_OK and the activity finishes; if not,
    // a toast is shown and the screen stays. Any other fragment uses the default back behaviour.
    if (currentFragment != null && currentFragment instanceof ConsumableProductsFragment) {
      boolean dismiss = ((ConsumableProductsFragment) currentFragment).canLeave();
      if (dismiss) {
        setResult(RESULT_OK);
        finish();
      } else {
        Toast.makeText(this, R.string.msg_pending_store_data, Toast.LENGTH_SHORT).show();
      }
    } else {
      super.onBackPressed();
    }
  }
}
