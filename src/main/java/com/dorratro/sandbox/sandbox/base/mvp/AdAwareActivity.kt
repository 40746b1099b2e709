/*
 * A view marker with no members of its own, extending MvpView.
 */
package com.dorratro.sandbox.sandbox.base.mvp

import com.dorratro.sandbox.sandbox.base.MvpView

interface AdAwareActivity : MvpView
