/*
 * Hosts the flow for composing a message, which can be a reply to a parent message or go to chosen
 * recipients. start puts the parent id and the recipient ids into the launch Intent. onCreate
 * injects dependencies, copies those extras into the saved fields, hides the tab bar and adds
 * SendMessageFragment with the same extras. When a picked image or video comes back under request
 * code 1, the matching caption-and-cost fragment replaces the current one.
 */
package com.evsato.lio.ui.sendmessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.sendmessage.captionandcost.ImageCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.captionandcost.VideoCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.sendmessage.SendMessageFragment;

import icepick.State;

public class SendMessageActivity extends BaseTabActivity {

    @State
    String mParentMessageId;

    @State
    long[] recipientIds;

    private SendMessageFragment sendMessageFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sendmessage;
    }

    /**
     * Recipients travel under the extra key "mRecipientIds", while the saved state uses
     * "recipientIds", so readers of the Intent must use the first key. When no ids are passed,
     * Java supplies an empty array rather than null.
     */
    public static void start(Context context, String parentMessageId, long... recipientIds) {
        Intent intent = new Intent(context, SendMessageActivity.class);
        intent.putExtra("mParentMessageId", parentMessageId);
        intent.putExtra("mRecipientIds", recipientIds);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a Dagger UI component around the root content view and this activity, then
        // injects the inherited fields of this instance.
        DaggerUIComponent
                .builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Both values are read from the launch Intent on every creation, including recreation
        // after a saved state.
        mParentMessageId = getIntent().getStringExtra("mParentMessageId");
        recipientIds = getIntent().getLongArrayExtra("mRecipientIds");
        findViewById(R.id.tab_tabs).setVisibility(View.GONE);
        if (sendMessageFragment == null) {
            Fragment fragment = new SendMessageFragment();
            // The fragment receives the whole extras Bundle, so it sees the same two keys.
            fragment.setArguments(getIntent().getExtras());
            sendMessageFragment = (SendMessageFragment) addFragment(fragment, SendMessageFragment.TAG);
        }
    }

    @Override
    protected void onDestroy() {
        sendMessageFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick finishes the activity. The next check excludes the cancelled case, so
        // no error toast follows.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
        // Any result that is not cancelled but has no data counts as a failed image retrieval.
        if (data == null && resultCode != RESULT_CANCELED) {
            Toast.makeText(this, R.string.error_retrieving_image, Toast.LENGTH_SHORT).show();
            return;
        } else if (data != null) {
            Uri uri = data.getData();
            // Only request code 1 with RESULT_OK opens the caption step. The isVideo extra, false
            // when absent, chooses video or image.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                String path;
                Fragment fragment;
                if (isVideo) {
                    // The media path comes from the returned Uri. The parent id and recipients are
                    // read again from the launch Intent rather than from the fields.
                    fragment = VideoCaptionAndCostFragment.newInstance(uri.getPath(),
                            getIntent().getStringExtra("mParentMessageId"),
                            getIntent().getLongArrayExtra("mRecipientIds"));
                    // This string is passed as the second argument to replaceFragment together
                    // with the fragment.
                    path = "Process Video Message";
                } else {
                    fragment = ImageCaptionAndCostFragment.newInstance(uri.getPath(),
                            getIntent().getStringExtra("mParentMessageId"),
                            getIntent().getLongArrayExtra("mRecipientIds"));
                    path = "Process Image Message";
                }
                replaceFragment(fragment, path);
            }
        }
    }

}
