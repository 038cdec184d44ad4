/*
 * Supplies one Kotlin builder function per home-screen Epoxy model, so code that holds a
 * ModelCollector can write `recentTabView { ... }` instead of constructing the generated `_` model
 * class by hand. Every function follows the same path: read the file-private hotfix hook once, ask
 * InstrumentAPI whether the hook supports that function's own id, then either forward the call to
 * the hook or build and add the model locally. The hook is the only shared state; all functions
 * read it, and nothing in this file assigns it.
 */
package com.mivano.databox.home.models

import com.airbnb.epoxy.ModelCollector
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

// Hotfix hook: when it supports a method id, the call is handed to it instead of running the body.
@Transient
private var `$surgeonFlag`: ISurgeon? = null

/**
 * The lambda is typed against the builder interface, so callers see only its setters, while the
 * concrete `_` class is what reaches the collector.
 */
fun ModelCollector.carouselItemActivityView(modelInitializer: CarouselItemActivityViewModelBuilder.() -> Unit) {
// Copying the hook to a local once makes the support check and the dispatch act on the same value,
// even if the field is reassigned between them.
val surgeon = `$surgeonFlag`
// When the hook claims this id, it gets the collector and the unapplied lambda as a two-element
// array, and no model is created or added here.
if(InstrumentAPI.support(surgeon, "1121406306")) {surgeon!!.`surgeon$dispatch`("1121406306", arrayOf(this, modelInitializer)) } else {
    // `apply` runs the initializer on the fresh model and returns that same model, so `add`
    // receives it already configured; calling the builder twice adds two separate instances.
    add(CarouselItemActivityViewModel_().apply(modelInitializer))
}
}
/**
 * Same shape as the function above; only the id string and the model class differ, so a change to
 * the shared pattern must be repeated in every function here.
 */
fun ModelCollector.carouselIndicatorActivityView(modelInitializer: CarouselIndicatorActivityViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "691873606")) {surgeon!!.`surgeon$dispatch`("691873606", arrayOf(this, modelInitializer)) } else {
    add(CarouselIndicatorActivityViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentTabView(modelInitializer: RecentTabViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "920400322")) {surgeon!!.`surgeon$dispatch`("920400322", arrayOf(this, modelInitializer)) } else {
    add(RecentTabViewModel_().apply(modelInitializer))
}
}
/**
 * The dispatch arguments keep the same order throughout, collector first and lambda second.
 */
fun ModelCollector.recentVideoGroupView(modelInitializer: RecentVideoGroupViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "967908639")) {surgeon!!.`surgeon$dispatch`("967908639", arrayOf(this, modelInitializer)) } else {
    add(RecentVideoGroupViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentVideoView(modelInitializer: RecentVideoViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
// Negative ids are passed as strings just like positive ones; the literal in the check and the one
// in the dispatch must stay equal, or the hook would be asked about one id and then called with
// another.
if(InstrumentAPI.support(surgeon, "-477782424")) {surgeon!!.`surgeon$dispatch`("-477782424", arrayOf(this, modelInitializer)) } else {
    add(RecentVideoViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentCADView(modelInitializer: RecentCADViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "650585331")) {surgeon!!.`surgeon$dispatch`("650585331", arrayOf(this, modelInitializer)) } else {
    add(RecentCADViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentSaveView(modelInitializer: RecentSaveViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "284981272")) {surgeon!!.`surgeon$dispatch`("284981272", arrayOf(this, modelInitializer)) } else {
    add(RecentSaveViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentAudioView(modelInitializer: RecentAudioViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1433354947")) {surgeon!!.`surgeon$dispatch`("1433354947", arrayOf(this, modelInitializer)) } else {
    add(RecentAudioViewModel_().apply(modelInitializer))
}
}
/**
 * If the initializer throws, the exception propagates before `add` runs, so no partly configured
 * model reaches the collector.
 */
fun ModelCollector.signInView(modelInitializer: SignInViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1797626210")) {surgeon!!.`surgeon$dispatch`("1797626210", arrayOf(this, modelInitializer)) } else {
    add(SignInViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.recentBookView(modelInitializer: RecentBookViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1915315588")) {surgeon!!.`surgeon$dispatch`("1915315588", arrayOf(this, modelInitializer)) } else {
    add(RecentBookViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.coreFeatureView(modelInitializer: CoreFeatureViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1468777183")) {surgeon!!.`surgeon$dispatch`("1468777183", arrayOf(this, modelInitializer)) } else {
    add(CoreFeatureViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.coreFeatureBigView(modelInitializer: CoreFeatureBigViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "-72777271")) {surgeon!!.`surgeon$dispatch`("-72777271", arrayOf(this, modelInitializer)) } else {
    add(CoreFeatureBigViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.introduceView(modelInitializer: IntroduceViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "-238829913")) {surgeon!!.`surgeon$dispatch`("-238829913", arrayOf(this, modelInitializer)) } else {
    add(IntroduceViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.shareUpdateView(modelInitializer: ShareUpdateViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1233676560")) {surgeon!!.`surgeon$dispatch`("1233676560", arrayOf(this, modelInitializer)) } else {
    add(ShareUpdateViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.backupView(modelInitializer: BackupViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "834052962")) {surgeon!!.`surgeon$dispatch`("834052962", arrayOf(this, modelInitializer)) } else {
    add(BackupViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.giftView(modelInitializer: GiftViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "627465168")) {surgeon!!.`surgeon$dispatch`("627465168", arrayOf(this, modelInitializer)) } else {
    add(GiftViewModel_().apply(modelInitializer))
}
}
/**
 * Both paths return Unit, so a caller cannot tell whether the hook or the local body handled the
 * call.
 */
fun ModelCollector.emptyView(modelInitializer: EmptyViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "-1116293419")) {surgeon!!.`surgeon$dispatch`("-1116293419", arrayOf(this, modelInitializer)) } else {
    add(EmptyViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.loadingView(modelInitializer: LoadingViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1697373892")) {surgeon!!.`surgeon$dispatch`("1697373892", arrayOf(this, modelInitializer)) } else {
    add(LoadingViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.coreAlbumView(modelInitializer: CoreAlbumViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "1669232280")) {surgeon!!.`surgeon$dispatch`("1669232280", arrayOf(this, modelInitializer)) } else {
    add(CoreAlbumViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.bottomLoadingView(modelInitializer: BottomLoadingViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "384287257")) {surgeon!!.`surgeon$dispatch`("384287257", arrayOf(this, modelInitializer)) } else {
    add(BottomLoadingViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.bottomMoreView(modelInitializer: BottomMoreViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "63272384")) {surgeon!!.`surgeon$dispatch`("63272384", arrayOf(this, modelInitializer)) } else {
    add(BottomMoreViewModel_().apply(modelInitializer))
}
}
fun ModelCollector.bottomEmptyView(modelInitializer: BottomEmptyViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "973957994")) {surgeon!!.`surgeon$dispatch`("973957994", arrayOf(this, modelInitializer)) } else {
    add(BottomEmptyViewModel_().apply(modelInitializer))
}
}
/**
 * A new builder needs an id that no other function in this file uses, because the support check
 * receives only the hook and that id.
 */
fun ModelCollector.paddingBottomView(modelInitializer: PaddingBottomViewModelBuilder.() -> Unit) {
val surgeon = `$surgeonFlag`
if(InstrumentAPI.support(surgeon, "-198428636")) {surgeon!!.`surgeon$dispatch`("-198428636", arrayOf(this, modelInitializer)) } else {
    add(PaddingBottomViewModel_().apply(modelInitializer))
}
}
