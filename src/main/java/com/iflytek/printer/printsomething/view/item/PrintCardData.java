/*
 * Print item that lays out a list of English knowledge cards in one container, one card view per
 * entry, with scaled spacers between them.
 */
package com.iflytek.printer.printsomething.view.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.knowledgecards.course.view.EnglishKnowledgeCardView;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish;

import java.io.Serializable;
import java.util.List;

public class PrintCardData extends BasePrintItem {
    private List<GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish> cards;

    public PrintCardData(Serializable data, Serializable title) {
        super(data, title);
        // Data that is not a List fails here with a ClassCastException; element types are only
        // checked when each card is read.
        cards = (List<GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish>) data;
    }

    @Override
    public void bindView(View view, int position, float scale) {
        LinearLayout cardContainer = (LinearLayout) view.findViewById(R.id.card_container);
        if (cardContainer != null) {
            // Cleared first so that binding the same view again rebuilds the cards instead of
            // appending a second copy.
            cardContainer.removeAllViews();
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    if (i > 0) {
                        // Spacer between consecutive cards
                        RelativeLayout spaceView = new RelativeLayout(view.getContext());
                        // Full width and 36 dp times the scale tall. Example: 3 cards give 5
                        // children in the order card, spacer, card, spacer, card.
                        spaceView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(view.getContext(), 36 * scale)));
                        cardContainer.addView(spaceView);
                    }
                    GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish card = cards.get(i);
                    EnglishKnowledgeCardView cardView = new EnglishKnowledgeCardView(view.getContext());
                    cardView.bindCard(card, true, scale);
                    cardContainer.addView(cardView);
                }
            }
        }
    }
}
