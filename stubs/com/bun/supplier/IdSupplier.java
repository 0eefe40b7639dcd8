// Stand-in for the OAID SDK's identifier supplier.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
