// Stands in for Play services' Status: the result a revoke answers with.
package com.google.android.gms.common.api;

import c.c.b.b.d.a.k;

public class Status implements k {
}
