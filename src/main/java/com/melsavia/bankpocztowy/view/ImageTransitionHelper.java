/*
 * Cross-fades between two stacked ImageViews while a pager scrolls between pages, using background
 * resources from ActivationInformationPagerAdapter. startTransition must run first: it copies the
 * current front image to the back view, loads the target into the front, and sets the index range
 * and the per-page step. fadeIn and fadeOut then set the front alpha from the scroll position, and
 * showImage settles both views when scrolling stops.
 */
package com.melsavia.bankpocztowy.view;

import android.view.View;
import android.widget.ImageView;

import app.ui.adapters.ActivationInformationPagerAdapter;

class ImageTransitionHelper {
    private final ActivationInformationPagerAdapter drawableResolver;
    private final ImageView frontImage;
    private final ImageView backImage;
    private int currentIndex;
    private int minIndex;
    private int maxIndex;
    private float step;
    public ImageTransitionHelper(ActivationInformationPagerAdapter drawableResolver, ImageView frontImage, ImageView backImage) {
        this.drawableResolver = drawableResolver;
        this.frontImage = frontImage;
        this.backImage = backImage;
    }
    private float computeAlpha(int index, float positionOffset) {
        // Fraction of the range covered so far. After startTransition(0, 2) the step is 0.5, so
        // index 1 with offset 0.4 gives 1*0.5 + 0.4*0.5 = 0.7.
        float val = (index - minIndex) * step + positionOffset * step;
        return Math.abs(val);
    }
    public void fadeOut(int index, float positionOffset) {
        float alpha = computeAlpha(index, positionOffset);
        frontImage.setAlpha(1f - alpha);
    }
    public void showImage(int position) {
        int startRes = drawableResolver.getBackgroundColorRes(position);
        frontImage.setTranslationX(0);
        // Landing back on the starting page restores the old image, still held by the back view,
        // into the front; any other page shows its own resource and hides the back view.
        if (position == currentIndex) {
            frontImage.setImageDrawable(backImage.getDrawable());
            backImage.setAlpha(1f);
        } else {
            frontImage.setImageResource(startRes);
            backImage.setVisibility(View.GONE);
            frontImage.setAlpha(1f);
        }
    }
    public void fadeIn(int position, float positionOffset) {
        float alpha = computeAlpha(position, positionOffset);
        frontImage.setAlpha(alpha);
    }
    public boolean isInRange(int position) {
        // maxIndex is excluded, so for a range of 0 to 2 only positions 0 and 1 count as in range.
        return position >= minIndex && position < maxIndex;
    }
    public void startTransition(int currentIndex, int targetIndex) {
        this.currentIndex = currentIndex;
        minIndex = Math.min(currentIndex, targetIndex);
        maxIndex = Math.max(currentIndex, targetIndex);
        int nextRes = drawableResolver.getBackgroundColorRes(targetIndex);
        // Spreads full opacity evenly over the pages crossed, e.g. a jump from 1 to 5 gives 1/4
        // per page.
        step = 1f / (maxIndex - minIndex);
        backImage.setImageDrawable(frontImage.getDrawable());
        backImage.setVisibility(View.VISIBLE);
        backImage.setAlpha(1f);
        frontImage.setImageResource(nextRes);
    }
}
