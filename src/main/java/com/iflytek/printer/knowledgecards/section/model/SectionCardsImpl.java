/*
 * Plain holder for the card list, which is stored and returned exactly as given.
 */
package com.iflytek.printer.knowledgecards.section.model;

import java.util.List;

public class SectionCardsImpl implements SectionCards
{
  private List cards;

  public void setCards(List cards)
  {
    this.cards = cards;
  }

  public List getCards() {
    return this.cards;
  }
}
