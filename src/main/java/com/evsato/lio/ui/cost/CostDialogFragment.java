/*
 * Dialog that lets the user pick a numeric cost on a circular seek bar, from minValue to maxValue
 * in steps of numIncrement. newInstance stores every setting in the arguments bundle, and onCreate
 * reads them back into fields. onViewCreated then fills the bound views, maps seek bar progress to
 * a displayed value and wires the buttons. The positive button sends the chosen value to the
 * target fragment through onActivityResult under COST_VALUE, while the negative button only
 * dismisses.
 */
package com.evsato.lio.ui.cost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseDialogFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.widget.CircularArcSeekBar;

public class CostDialogFragment extends BaseDialogFragment {

    public static final String TAG = CostDialogFragment.class.getCanonicalName();

    /**
     * onCreate runs before onViewCreated in the fragment lifecycle, so these values are ready when
     * the views are filled.
     */
    private int actualValue, numIncrement, minValue, maxValue;

    private String title, negativeButtonText, positiveButtonText, recommendationText, subtitleText;

    @BindView(R.id.seek_bar)
    CircularArcSeekBar seekBar;

    @BindView(R.id.seek_bar_value)
    TextView seekBarValue;

    @BindView(R.id.negative_button)
    TextView negativeButton;

    @BindView(R.id.positive_button)
    TextView positiveButton;

    @BindView(R.id.cost_title)
    TextView costTitle;

    @BindView(R.id.recommendation_text)
    TextView recommendationTextView;

    @BindView(R.id.subtitle_text)
    TextView subtitleTextView;


    /**
     * Shorthand for a range starting at 0.
     */
    public static CostDialogFragment newInstance(int maxValue, int numIncrement, int actualValue, String title, String negativeButtonText,
                                                 String positiveButtonText, String subtitleText, String recommendationText) {
        return newInstance(0, maxValue, numIncrement, actualValue, title, negativeButtonText, positiveButtonText,subtitleText, recommendationText);
    }

    /**
     * Keys written here must match those read in onCreate, including the substitleText spelling.
     */
    public static CostDialogFragment newInstance(int minValue, int maxValue, int numIncrement, int actualValue, String title, String negativeButtonText,
                                                 String positiveButtonText, String subtitleText, String recommendationText) {

        CostDialogFragment dialogFragment = new CostDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("maxValue", maxValue);
        bundle.putInt("minValue", minValue);
        bundle.putInt("numIncrement", numIncrement);
        bundle.putInt("actualValue", actualValue);
        bundle.putString("title", title);
        bundle.putString("negativeButtonText", negativeButtonText);
        bundle.putString("positiveButtonText", positiveButtonText);
        bundle.putString("substitleText", subtitleText);
        bundle.putString("recommendationText", recommendationText);

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null for an instance not built through newInstance, and the reads
        // below would then throw.
        Bundle bundle = getArguments();

        this.maxValue = bundle.getInt("maxValue");
        this.minValue = bundle.getInt("minValue");
        this.numIncrement = bundle.getInt("numIncrement");
        this.actualValue = bundle.getInt("actualValue");

        this.title = bundle.getString("title");
        this.negativeButtonText = bundle.getString("negativeButtonText");
        this.positiveButtonText = bundle.getString("positiveButtonText");
        this.subtitleText = bundle.getString("substitleText");
        this.recommendationText = bundle.getString("recommendationText");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, so it is applied right
        // after creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this dialog.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cost_dialog_fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bar counts steps, not values: maxValue 100 with numIncrement 5 gives 20 steps.
        // The count covers only the range from minValue to maxValue.
        seekBar.setMax((maxValue - minValue) / numIncrement);
        positiveButton.setText(positiveButtonText);

        positiveButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.lioPositiveColor));

        negativeButton.setText(negativeButtonText);
        negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.lioTextSecondary));

        // A null or empty text hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(recommendationText)) {
            recommendationTextView.setText(recommendationText);
            recommendationTextView.setVisibility(View.VISIBLE);
        } else {
            recommendationTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleTextView.setText(subtitleText);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        costTitle.setText(title);

        //Setting the seekbar listener
        seekBar.setOnSeekArcChangeListener(new CircularArcSeekBar.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(CircularArcSeekBar seekArc, int progress, boolean fromUser) {
                // The check uses raw progress, not its scaled value: with minValue 0, progress 0
                // shows the infinite label.
                if (minValue + progress <= 0) {
                    seekBarValue.setText(R.string.infinite);
                } else {
                    // Example: minValue 10, numIncrement 5 and progress 3 give 10 + 15 = 25.
                    int valueSelected = minValue + (numIncrement * progress);
                    seekBarValue.setText(String.valueOf(valueSelected));
                }
            }

            // Touch start and stop need no handling; the value text updates in onProgressChanged.
            @Override
            public void onStartTrackingTouch(CircularArcSeekBar seekArc) {

            }

            @Override
            public void onStopTrackingTouch(CircularArcSeekBar seekArc) {

            }
        });

        // Integer division rounds down: actualValue 23 with minValue 0 and numIncrement 5 gives
        // progress 4, shown as 20. A numIncrement of 0 throws ArithmeticException here and in the
        // setMax call above.
        seekBar.setProgress((actualValue - minValue) / numIncrement);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // Uses the same formula as the display, so progress 0 with minValue 0 returns 0
                // for the label shown as infinite.
                returnIntent.putExtra("COST_VALUE", (seekBar.getProgress() * numIncrement) + minValue);
                // The caller must have set a target fragment, which receives the result directly
                // rather than through an activity.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
                CostDialogFragment.this.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sends no result to the target fragment.
                CostDialogFragment.this.dismiss();
            }
        });

    }
}
