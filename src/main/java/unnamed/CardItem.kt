package unnamed

/**
 * A model shown as a card.
 */
interface CardItem
