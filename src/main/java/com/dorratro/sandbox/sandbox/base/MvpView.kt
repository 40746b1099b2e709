/*
 * A marker with no members that bounds the view types presenters attach.
 */
package com.dorratro.sandbox.sandbox.base

interface MvpView
