package cn.welsadex.course.control.api;

class SubcategoryErrorHandler extends DefaultErrorListener {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    SubcategoryErrorHandler(CategoryApi api, ResultCallback callback, Object tag) {
        super();
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        // The base listener sees the error first. The callback is told only when one was given.
        super.a(error);
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
