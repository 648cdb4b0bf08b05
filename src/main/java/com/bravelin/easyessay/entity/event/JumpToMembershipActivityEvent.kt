/*
 * A marker class with no fields, and because it is not a data class, instances compare by
 * identity.
 */
package com.bravelin.easyessay.entity.event

class JumpToMembershipActivityEvent {
}
