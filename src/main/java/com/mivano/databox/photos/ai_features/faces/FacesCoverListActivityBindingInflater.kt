/*
 * Provides one shared, stateless function object that turns a LayoutInflater into an
 * ActivityDiscoveryCoverListBinding by calling the binding's static inflate method. It can
 * therefore be passed wherever a one-argument function from inflater to binding is expected.
 */
package com.mivano.databox.photos.ai_features.faces

import android.view.LayoutInflater
import com.mivano.databox.photos.databinding.ActivityDiscoveryCoverListBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

object `FacesCoverListActivity$binding$2` : FunctionReferenceImpl(1, ActivityDiscoveryCoverListBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/mivano/databox/photos/databinding/ActivityDiscoveryCoverListBinding;", 0),
    Function1<LayoutInflater, ActivityDiscoveryCoverListBinding> {
    /**
     * The arity, owner class, name and JVM signature given to FunctionReferenceImpl above describe
     * this exact call, so they must be changed together with it.
     */
    override fun invoke(p0: LayoutInflater): ActivityDiscoveryCoverListBinding =
        ActivityDiscoveryCoverListBinding.inflate(p0)
}
