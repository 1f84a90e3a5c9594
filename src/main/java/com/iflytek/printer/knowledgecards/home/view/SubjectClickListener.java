/*
 * Click handler for a subject page that opens its search by calling the fragment's openSearch.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.view.View;

class SubjectClickListener implements View.OnClickListener {
    final KnowledgeSubjectFragment fragment;

    SubjectClickListener(KnowledgeSubjectFragment fragment) {
    	this.fragment = fragment;
    }

    public void onClick(View view) {
    	fragment.openSearch();
    }
}
