package discover

// The holders' companions under the names their own item classes use for them.

typealias LoadingFactory = LoadingRowHolder.Companion
typealias SkeletonFactory = SkeletonRowHolder.Companion
typealias EmptyFactory = EmptyRowHolder.Companion
typealias DiscoverTabFactory = DiscoverTabViewHolder.Companion
typealias CollectionSectionFactory = CollectionSectionViewHolder.Companion
typealias Factory = MediaCollectionRowHolder.Companion
