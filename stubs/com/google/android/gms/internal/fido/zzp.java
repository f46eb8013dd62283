// Stands in for the FIDO2 API client of play-services-fido (not served): without Google Play services it holds no bound service.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.api.Api;

public class zzp implements Api.AnyClient {
    public Object service;

    public zzp(Object service) {
        this.service = service;
    }
}
