package com.dalranix.github.view.offline;

import com.dalranix.github.view.WebResource;

/** One step of a page resource load; it may answer itself or hand on with chain.process. */
public interface ResourceInterceptor {
    WebResource load(Chain chain);
}
