/*
 * Binds a bundle option's icon and label to a list row. A tap on the row posts an
 * OptionItemClickedEvent with the item's action id to the default EventBus.
 */
package ui.bundleoption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import events2.OptionItemClickedEvent;

import pl.envelobank.aplikacja.R;

public class BundleOptionViewHolder extends BaseViewHolder {
    private final ImageView iconView;

    private final TextView labelView;

    private final View containerView;

    public BundleOptionViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.ibso_icon);
        labelView = itemView.findViewById(R.id.ibso_text);
        containerView = itemView.findViewById(R.id.ibso_container);
    }

    private static void postActionEvent(BundleOptionItem item, View view) {
        // The event carries only the action id, so subscribers tell options apart by that value.
        org.greenrobot.eventbus.EventBus.getDefault().post(new OptionItemClickedEvent(item.getActionId()));
    }

    public void bindOption(BundleOptionItem item) {
        iconView.setImageResource(item.getIconResId());
        labelView.setText(item.getLabelResId().intValue());
        containerView.setOnClickListener(view -> postActionEvent(item, view));
    }

    @Override
    public void bind(Identifiable item) {
        // The adapter must pass a BundleOptionItem here; any other Identifiable throws
        // ClassCastException.
        bindOption((BundleOptionItem) item);
    }
}
