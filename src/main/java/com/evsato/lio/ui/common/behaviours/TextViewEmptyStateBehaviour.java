/*
 * Toggles between a content view and an empty view holding a text label, all found by id under the
 * root view given to the constructor.
 */
package com.evsato.lio.ui.common.behaviours;

import android.view.View;
import android.widget.TextView;

import com.evsato.lio.R;

public class TextViewEmptyStateBehaviour implements EmptyStateBehaviour {

    private View view;
    private View contentView;
    private TextView emptyText;
    private View emptyView;

    /**
     * None of the three lookups is null-checked, so the layout must contain the content,
     * empty_text and empty_view ids.
     */
    public TextViewEmptyStateBehaviour(View view){
        this.view =view;
        contentView = view.findViewById(R.id.content);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyView = view.findViewById(R.id.empty_view);
    }

    /**
     * The argument is shown as literal text, not looked up as a resource.
     */
    @Override
    public void showEmptyText(String textId){
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        emptyText.setText(textId);
    }

    @Override
    public void showEmptyText(int textId, Object... params) {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(view.getResources().getString(textId, params));

    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
