/*
 * Keeps a two-image transition helper in step with a ViewPager's swipes. The listener alternates
 * between idle and settling. A drag or a page selection starts a transition from currentPage
 * toward targetPage, and later scroll callbacks drive fadeIn or fadeOut with the offset. When the
 * pager rests on the target, or the position leaves the helper's range, the page is committed and
 * the helper shows the final image. create builds the helper from the adapter and two image views.
 */
package com.melsavia.bankpocztowy.view;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.ActivationInformationPagerAdapter;

public class PagerSyncListener implements ViewPager.OnPageChangeListener {
  private final ImageTransitionHelper indicator;

  private int currentPage = 0;
  private int targetPage = 0;
  /**
   * True from beginSettle or onPageSelected until commitPage. The start checks require it to be
   * false and the drag checks require it to be true, so a transition is started only once per
   * swipe.
   */
  private boolean settling = false;

  PagerSyncListener(ImageTransitionHelper indicator) {
    this.indicator = indicator;
  }

  private void commitPage(int page) {
    // Does nothing unless a transition is in progress. Repeated zero-offset callbacks on an
    // already committed page therefore do not re-show the image.
    if (settling) {
      currentPage = page;
      settling = false;
      indicator.showImage(page);
    }
  }

  private boolean isDraggingForward(int position, float positionOffset) {
    return settling && position >= currentPage && positionOffset != 0;
  }

  private boolean isDraggingBackward(int position, float positionOffset) {
    return settling && position != currentPage && positionOffset != 0;
  }

  private boolean isStartingForward(int position, float positionOffset) {
    return !settling && position == currentPage && positionOffset != 0;
  }

  private boolean isStartingBackward(int position, float positionOffset) {
    return !settling && position != currentPage && positionOffset != 0;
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
    // If a drag has already started a transition, the selection is ignored and the target chosen
    // from the scroll direction stands.
    if (!settling) {
      settling = true;
      targetPage = position;
      indicator.startTransition(currentPage, targetPage);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Runs first, so settling is cleared before the start checks. Those checks need a nonzero
    // offset, so the next transition begins on a later callback that actually moves.
    if (isSettledAt(position, positionOffset)) {
      commitPage(position);
    }
    // ViewPager reports position as the left-hand page of the pair. For example, with currentPage 2, position =
    // 1 and offset 0.7 means moving back to 1, while position = 2 and offset 0.3 means moving forward to
    // 3.
    if (isStartingBackward(position, positionOffset)) {
      beginSettle(position);
    } else if (isStartingForward(position, positionOffset)) {
      beginSettle(position + 1);
    }

    if (isDraggingForward(position, positionOffset)) {
      indicator.fadeIn(position, positionOffset);
    } else if (isDraggingBackward(position, positionOffset)) {
      indicator.fadeOut(position, positionOffset);
    }
  }

  /**
   * Settled when the offset reaches 0 on the target page, or when position is outside the helper's range.
   */
  public boolean isSettledAt(int position, float positionOffset) {
    return (settling && positionOffset == 0 && position == targetPage) || !indicator.isInRange(position);
  }
}
