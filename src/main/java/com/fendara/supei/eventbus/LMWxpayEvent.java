/*
 * Field-less event class, so an instance conveys nothing beyond its type.
 */
package com.fendara.supei.eventbus;

public class LMWxpayEvent {
}
