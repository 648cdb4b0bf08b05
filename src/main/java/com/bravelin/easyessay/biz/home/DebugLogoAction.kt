/*
 * A suspend extension on MainActivity whose body is empty, so calling it has no effect.
 */
package com.bravelin.easyessay.biz.home

internal suspend fun MainActivity.debugLogoAction() {
}
