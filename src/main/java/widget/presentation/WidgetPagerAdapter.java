/*
 * Drives a ViewPager of balance and saving widgets. Each page is inflated from one layout and
 * tagged with its position, and its content is written only when a scroll callback or a cancel
 * click finds the view again by that tag. bindPresentation reads a WidgetPresentation to set the
 * text and progress ring and to decide which of the days-left line, cancel button, logo and thumb
 * are shown. A cancel click stores the time in FingerprintSettings, clears the presentation's
 * first line and cancel flag, and rebinds that page.
 */
package widget.presentation;

import android.content.res.Resources;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.Calendar;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import settings.FingerprintSettings;

import kotlin.Lazy;

public class WidgetPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Raw list whose elements are cast to WidgetPresentation on every read; getCount reports a
     * null list as zero pages.
     */
    private final List widgets;
    private final LayoutInflater layoutInflater;
    private final Resources resources;
    private final ViewPager viewPager;
    /**
     * Resolved through Koin on the first getValue, which happens only on a cancel click.
     */
    private final Lazy settingsLazy = KoinJavaComponent.inject(FingerprintSettings.class);


    public WidgetPagerAdapter(ViewPager viewPager, List widgets) {
        this.widgets = widgets;
        layoutInflater = LayoutInflater.from(viewPager.getContext());
        this.viewPager = viewPager;
        resources = viewPager.getContext().getResources();
        // The adapter registers itself here, so constructing it is enough for scroll callbacks to
        // start rebinding pages.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup parent = (ViewGroup) layoutInflater.inflate(R.layout.saver_widget_layout, container, false);
        container.addView(parent);
        // The tag is the boxed Integer position, and findViewWithTag compares tags with equals, so
        // the lookups by position in onPageScrolled and onCancelClick find this view. The page is
        // not bound here and keeps the layout's defaults until the first scroll callback.
        parent.setTag(position);

        return parent;
    }

    @Override
    public int getCount() {
        return widgets != null ? widgets.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The page at the left-hand position and the page to its right are rebound, and this
        // happens on every scroll callback.
        View parent = viewPager.findViewWithTag(position);

        if (parent != null) {
            WidgetPresentation presentation = (WidgetPresentation) widgets.get(position);
            bindPresentation(parent, presentation);
        }
        View next = viewPager.findViewWithTag(position + 1);
        if (next != null) {
            bindPresentation(next, (WidgetPresentation) widgets.get(position + 1));
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int newState) {
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        onPageSelected(0);
    }

    private void bindPresentation(View parent, WidgetPresentation presentation) {
        TextView balanceOrPercentageTextView = parent.findViewById(R.id.balanceOrPercentageText);
        ProgressBar progressBar = parent.findViewById(R.id.balanceProgressBar);
        TextView daysLeftTextView = parent.findViewById(R.id.daysLeft);
        ImageView cancelButton = parent.findViewById(R.id.cancel_button);
        ImageView logo = parent.findViewById(R.id.logoImageView);
        ImageView thumb = parent.findViewById(R.id.iv_thumb_up);

        // A page that has a days-left line and prediction 0 gets the neutral prediction message at
        // 0.75 scale and a full ring instead of its own text; the days-left line, cancel button
        // and logo keep whatever visibility they had before.
        if (presentation.getDaysLeftText() != null && (presentation.getPrediction() == 0)) {
            thumb.setVisibility(View.VISIBLE);
            Spannable text = Formatter.buildFontSpan(parent.getContext(), resources.getString(R.string.widget_saving_prediction_neutral), 0.75f);
            balanceOrPercentageTextView.setText(text);

            progressBar.setProgressDrawable(resources.getDrawable(presentation.getRoundDrawable()));
            progressBar.setProgress(100);

        } else {

            balanceOrPercentageTextView.setText(presentation.getFirstLineText());
            progressBar.setProgressDrawable(resources.getDrawable(presentation.getRoundDrawable()));
            progressBar.setProgress(presentation.getPercentage());
            int daysLeftVisibility;
            // The days-left line and the cancel button exclude each other: the line needs non-null
            // days-left text and a false cancel flag, and the button needs the opposite of both.
            if (presentation.getDaysLeftText() == null || presentation.isShowBottomCancelButton()) {
                daysLeftVisibility = View.GONE;
            } else {
                daysLeftVisibility = View.VISIBLE;
            }
            daysLeftTextView.setVisibility(daysLeftVisibility);
            daysLeftTextView.setText(presentation.getDaysLeftText());
            int currentCancelButtonVisibility;
            if (presentation.getDaysLeftText() != null || (!presentation.isShowBottomCancelButton())) {
                currentCancelButtonVisibility = View.GONE;
            } else {
                currentCancelButtonVisibility = View.VISIBLE;
            }
            cancelButton.setVisibility(currentCancelButtonVisibility);
            int currentLogoImageVisibility;
            // The logo appears only on an otherwise empty page, such as
            // BalanceWidgetPresentation(false), which has no first line, no days-left text and no
            // cancel flag.
            if (presentation.getFirstLineText() == null && presentation.getDaysLeftText() == null && (!presentation.isShowBottomCancelButton())) {
                currentLogoImageVisibility = View.VISIBLE;
            } else {
                currentLogoImageVisibility = View.GONE;
            }
            logo.setVisibility(currentLogoImageVisibility);
            // The listener is replaced on every bind, so it always refers to the presentation last
            // bound to this view.
            cancelButton.setOnClickListener((v) -> {
                onCancelClick(presentation, v);
            });

        }
    }

    /**
     * The shared presentation object is mutated in place and the current time is stored as the
     * cancel date. The super call skips this class's override, so onPageSelected(0) is not run.
     */
    private void onCancelClick(WidgetPresentation presentation, View view) {
        FingerprintSettings settings = (FingerprintSettings) settingsLazy.getValue();
        settings.setCancelDate(Calendar.getInstance().getTime());
        presentation.setFirstLineText(null);
        presentation.setShowBottomCancelButton(false);
        super.notifyDataSetChanged();
        // The page is found through the presentation's list index, looked up with equals, and
        // bound directly because the base notifyDataSetChanged keeps existing page views when
        // getItemPosition is not overridden.
        View parent = viewPager.findViewWithTag(widgets.indexOf(presentation));
        if (parent != null) {
            bindPresentation(parent, presentation);
        }
    }

    /**
     * There is no bounds check; an index outside 0 to getCount() minus 1 throws from the list.
     */
    public WidgetPresentation getPresentation(int currentItem) {
        return (WidgetPresentation) widgets.get(currentItem);
    }
}
