/*
 * A marker type with no fields, and as a plain class, two separate instances never compare equal.
 */
package com.bravelin.easyessay.entity.event

class LoginSuccessEvent {
}
