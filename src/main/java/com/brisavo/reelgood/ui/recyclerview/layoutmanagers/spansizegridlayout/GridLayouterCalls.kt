package com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout

import android.graphics.Rect
import android.util.Size
import grid.GridItem
import grid.GridItemSize
import grid.GridLayouter
import grid.GridSpacing
import grid.PlacedItem
import grid.ScrollDirection

/*
 * GridLayouter's Java calls under the argument names that RGSpanSizeGridLayout passes them by.
 */

/** GridLayouter.computeSize: the size of one cell for this span count, layout size and rule. */
internal fun computeSize(
    spancount: Int,
    availableHeight: Int,
    availableWidth: Int,
    sizingRule: GridSpacing,
    scrollDirection: ScrollDirection,
    interitemSpacing: Int
): Size = GridLayouter.computeSize(spancount, availableHeight, availableWidth, sizingRule, scrollDirection, interitemSpacing)

/**
 * GridLayouter.placeItem: value at adapter position index with its preferred span; a section start
 * begins a new row; items is the cell it asks for, if any.
 */
internal fun <Element> GridLayouter<Element>.placeItem(
    index: Int,
    value: Element,
    preferredSize: GridItemSize,
    isSectionStart: Boolean,
    margin: Rect,
    padding: Rect,
    items: GridItem?
): PlacedItem<Element> = placeItem(value, index, preferredSize, isSectionStart, padding, margin, items)
