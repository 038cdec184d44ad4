package com.mivano.databox.photos.recyclerview

/**
 * Turns the range that a drag covers into selection updates: items the drag reaches take the
 * state chosen when it started, and items it leaves again take the opposite state.
 */
class DragSelectionProcessor(private val selectionHandler: ISelectionHandler) :
    DragSelectTouchListener.OnDragSelectListener {

    interface ISelectionHandler {
        fun itemIsSelected(index: Int): Boolean

        fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean)

        fun selectionFinished()

        fun onActionUp()
    }

    private var select = true

    override fun onSelectionStarted(start: Int, select: Boolean) {
        this.select = select
        selectionHandler.updateSelection(start, start, select, true)
    }

    override fun onSelectChange(start: Int, end: Int, isSelected: Boolean) {
        selectionHandler.updateSelection(start, end, if (isSelected) select else !select, false)
    }

    override fun onSelectionFinished(end: Int) {
        selectionHandler.selectionFinished()
    }

    override fun onActionUp() {
        selectionHandler.onActionUp()
    }
}
