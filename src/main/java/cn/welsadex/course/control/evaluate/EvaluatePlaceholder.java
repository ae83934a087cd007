package cn.welsadex.course.control.evaluate;

/**
 * Declares an empty package-private class with no members or behavior.
 */
class EvaluatePlaceholder {
}
