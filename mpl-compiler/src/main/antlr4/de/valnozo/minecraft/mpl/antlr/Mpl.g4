grammar Mpl;

file : (scriptFile | projectFile) EOF ;

scriptFile : importDeclaration* chain ;

projectFile : importDeclaration* (project | install | uninstall | process)* ;

importDeclaration : 'import' STRING ;

project : 'project' IDENTIFIER '{' (orientation | include)* '}' ;

orientation : 'orientation' STRING ;

include : 'include' STRING ;

install : 'install' '{' chain '}' ;

uninstall : 'uninstall' '{' chain '}' ;

process : ('impulse' | 'repeat')? 'process' IDENTIFIER '{' chain '}' ;

chain : (mplCommand | ifDeclaration | whileDeclaration | skipDeclaration)* ;

ifDeclaration : 'if' 'not'? ':' COMMAND then elseDeclaration? ;

then : 'then' '{' chain '}' ;

elseDeclaration : 'else' '{' chain '}' ;

whileDeclaration : (IDENTIFIER ':')? ( 'while' 'not'? ':' COMMAND 'repeat' '{' chain '}'
                                     | 'repeat' '{' chain '}' ('while' 'not'? ':' COMMAND)? ) ;

mplCommand : modifierList? (command | call | start | stop | waitfor | notifyDeclaration
                           | intercept | breakpoint | breakDeclaration | continueDeclaration) ;

modifierList : (modus | conditional | auto) (',' (modus | conditional | auto))* ':' ;

modus : 'impulse' | 'chain' | 'repeat' ;

conditional : 'unconditional' | 'conditional' | 'invert' ;

auto : 'always' 'active' | 'needs' 'redstone' ;

command : COMMAND ;

call : 'call' IDENTIFIER ;

start : 'start' IDENTIFIER ;

stop : 'stop' IDENTIFIER? ;

waitfor : 'waitfor' IDENTIFIER ;

notifyDeclaration : 'notify' IDENTIFIER? ;

intercept : 'intercept' IDENTIFIER ;

breakpoint : 'breakpoint' ;

breakDeclaration : 'break' IDENTIFIER? ;

continueDeclaration : 'continue' IDENTIFIER? ;

skipDeclaration : 'skip' ;

COMMENT : '//' ~[\r\n]* -> skip ;

COMMAND : '/' ~[\r\n]* ;

STRING : '"' ~["\r\n]* '"' ;

IDENTIFIER : [a-zA-Z_] [a-zA-Z0-9_]* ;

WS : [ \t\r\n]+ -> skip ;
