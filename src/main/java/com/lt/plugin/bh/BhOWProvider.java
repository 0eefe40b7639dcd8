/*
 * Inherits everything from OWProvider under a class in this package.
 */
package com.lt.plugin.bh;

import mobi.oneway.export.OWProvider;

public class BhOWProvider extends OWProvider {
}
