package app.ads;

import app.network.ResponseCallback;

public interface ApiListener extends ResponseCallback {
}
