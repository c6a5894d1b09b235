package com.garveno.pkpk.request.loader;

class LoaderStub {
}
