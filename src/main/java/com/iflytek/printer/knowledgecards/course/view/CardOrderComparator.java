/*
 * Orders card objects by where they sit in the activity's cards list, so a sort follows that
 * list's order.
 */
package com.iflytek.printer.knowledgecards.course.view;

import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish;

import java.util.Comparator;

class CardOrderComparator implements Comparator {

	final EnglishCourseActivity activity;

	CardOrderComparator(EnglishCourseActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		return this.compareByIndex( (KnowledgeCardExtEnglish) o1, (KnowledgeCardExtEnglish) o2 );
	}

	public int compareByIndex( KnowledgeCardExtEnglish o1, KnowledgeCardExtEnglish o2 )
	{
		// indexOf gives -1 for a card that is not in the list, so such a card sorts first; equal
		// indexes return 1, never 0.
		int i1 = activity.cards.indexOf( o1 );
		int i2 = activity.cards.indexOf( o2 );
		return i1 < i2 ? -1 : 1;
	}
}
