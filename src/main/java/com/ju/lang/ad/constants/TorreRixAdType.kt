/*
 * Numeric ad kinds; each constant carries the service's own code in type.
 */
package com.ju.lang.ad.constants

/**
 * Ad kinds as the ad service numbers them: ERROR marks an ad that did not play.
 */
enum class TorreRixAdType(val type: Int) {
    ERROR(-1),
    INTERACTION(2)
}
