package com.melsavia.bankpocztowy.view;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.ActivationInformationPagerAdapter;

/**
 * Cross-fades two images through ImageTransitionHelper in step with ViewPager scrolling.
 * currentPage is the last committed page, targetPage the page being settled toward, and settling
 * marks a transition in progress.
 */
public class PagerSyncListener implements ViewPager.OnPageChangeListener {
  private final ImageTransitionHelper indicator;

  private int currentPage = 0;
  private int targetPage = 0;
  private boolean settling = false;

  PagerSyncListener(ImageTransitionHelper indicator) {
    this.indicator = indicator;
  }

  private void commitPage(int page) {
    if (settling) {
      currentPage = page;
      settling = false;
      indicator.showImage(page);
    }
  }

  private boolean isDraggingForward(int i, float positionOffset) {
    return settling && i >= currentPage && positionOffset != 0;
  }

  private boolean isDraggingBackward(int i, float positionOffset) {
    return settling && i != currentPage && positionOffset != 0;
  }

  private boolean isStartingForward(int i, float positionOffset) {
    return !settling && i == currentPage && positionOffset != 0;
  }

  private boolean isStartingBackward(int i, float positionOffset) {
    return !settling && i != currentPage && positionOffset != 0;
  }

  public static PagerSyncListener create(ActivationInformationPagerAdapter pagerAdapter,
                                         ImageView imageView1, ImageView imageView2) {
    ImageTransitionHelper indicator =
        new ImageTransitionHelper(pagerAdapter, imageView1, imageView2);
    return new PagerSyncListener(indicator);
  }

  private void beginSettle(int targetPage) {
    settling = true;
    PagerSyncListener.this.targetPage = targetPage;
    indicator.startTransition(currentPage, targetPage);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageSelected(int position) {
    if (!settling) {
      settling = true;
      targetPage = position;
      indicator.startTransition(currentPage, targetPage);
    }
  }

  @Override
  public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    // Committing first clears settling, so the same event can start a new transition from the
    // updated currentPage.
    if (isSettledAt(i, positionOffset)) {
      commitPage(i);
    }
    // ViewPager reports i as the left-hand page of the pair. For example, with currentPage 2, i =
    // 1 and offset 0.7 means moving back to 1, while i = 2 and offset 0.3 means moving forward to
    // 3.
    if (isStartingBackward(i, positionOffset)) {
      beginSettle(i);
    } else if (isStartingForward(i, positionOffset)) {
      beginSettle(i + 1);
    }

    if (isDraggingForward(i, positionOffset)) {
      indicator.fadeIn(i, positionOffset);
    } else if (isDraggingBackward(i, positionOffset)) {
      indicator.fadeOut(i, positionOffset);
    }
  }

  /**
   * Settled when the offset reaches 0 on the target page, or when i is outside the helper's range.
   */
  public boolean isSettledAt(int i, float positionOffset) {
    return (settling && positionOffset == 0 && i == targetPage) || !indicator.isInRange(i);
  }
}
