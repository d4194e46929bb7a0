// Stands in for the ads SDK's listenable future (its copy of Guava's ListenableFuture).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface l12<V> extends ListenableFuture<V> {}
