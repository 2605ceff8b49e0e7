/*
 * Tap callbacks for list rows: a plain click and a recall click.
 */
package com.fendara.supei.adapter;

import android.view.View;

public interface LMOnItemClickListener {
    void onItemClick(View view, int position);

    void onItemRecallClick(View view, int position);
}
