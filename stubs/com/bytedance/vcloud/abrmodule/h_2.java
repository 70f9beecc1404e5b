// Stand-in for the player SDK's ABR type of this name, which no registry serves. Only
// abr.AbrController names it, and no code here calls a member of it.
package com.bytedance.vcloud.abrmodule;

public interface h_2 {
}
