/*
 * Contract for objects that load a card image given an image number string.
 */
package com.melsavia.bankpocztowy.cards.promo;

public interface CardImage {

  void loadImage(String imageNumber);

}
