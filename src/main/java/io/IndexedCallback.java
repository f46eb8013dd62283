package io;

import java.io.Serializable;

public interface IndexedCallback {
    void onComplete(int index, Serializable value);
}
