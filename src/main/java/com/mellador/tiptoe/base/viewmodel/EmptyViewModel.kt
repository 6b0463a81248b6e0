package com.mellador.tiptoe.base.viewmodel

/** For pages whose layout binds nothing of its own. */
class EmptyViewModel : BaseLayoutViewModel()
