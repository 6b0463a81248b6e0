/*
 * Adapts a view click into a call on ClickListener, passing along the fixed sourceId given at
 * construction so one listener can tell which of several views was clicked.
 */
package com.mellador.tiptoe.generated.callback;

import android.view.View;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickListener listener;
    final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }

    @Override
    public final void onClick(android.view.View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
